/*
 * Loads one topic from the server and shows it as an expandable list of columns under a header
 * with image, title and notes. When the activity is started through the scheme, the link's value
 * can replace the id, and getData sends it. The response listener fills the header and gives the
 * same column list to both the header grid and the list adapter. It then expands every group.
 * Tapping a grid cell selects the matching group, and sharing works only once a response has been
 * stored in projectDetialRsp.
 */
package com.evvovo.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.ProjectDetialAdapter;
import com.evvovo.adapter.ProjectHeaderGridAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetProjectDetialReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetProjectDetialRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.NoScrollGridView;

/**
 * Topic detail screen. The id comes from the CONNECTID extra or from a "xyrbspecialdetail" link's
 * "id" query parameter.
 */
public class ProjectDetialActivity extends SlidingActivity {
    /**
     * Intent extra key for the topic id.
     */
    public static String CONNECTID = "connectid";
    private String connectid;
    /**
     * Set only for scheme launches that carry data; onBackPressed uses it to open MainActivity
     * after leaving.
     */
    private boolean isFromScheme;
    private MultiStateView mMultiStateView;
    private ExpandableListView expandList;
    private ProjectDetialAdapter adapter;
    private ProjectHeaderGridAdapter gridAdapter;
    private TextView title;
    private TextView notes;
    private ImageView img;
    private TextView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectid = getIntent().getStringExtra(CONNECTID);
        String scheme = getIntent().getScheme();
        Uri uri = getIntent().getData();
        // The extra is read first and a matching link then overrides it, so a link without an id
        // query parameter leaves connectid null.
        if (scheme != null) {
            if (scheme.equals("xyrbspecialdetail")) {
                if (uri != null) {
                    isFromScheme = true;
                    try {
                        connectid = uri.getQueryParameter("id");
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
        setContentView(R.layout.activity_project_detia);
        initView();
        getData();
    }

    private void initView() {
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        expandList = (ExpandableListView) findViewById(R.id.expandList);
        // Groups stay expanded; consume group clicks so they cannot collapse
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // No group arrow is drawn, since groups cannot be collapsed.
        expandList.setGroupIndicator(null);
        ((TextView) findViewById(R.id.title)).setText("专题");
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        adapter = new ProjectDetialAdapter();
        View header = LayoutInflater.from(this).inflate(R.layout.layout_project_detail_header, null);
        NoScrollGridView gridView = (NoScrollGridView) header.findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i in the grid maps to group i because both adapters receive the same
                // column list in onResponse.
                expandList.setSelectedGroup(i);
            }
        });
        gridAdapter = new ProjectHeaderGridAdapter();
        gridView.setAdapter(gridAdapter);
        title = (TextView) header.findViewById(R.id.title);
        notes = (TextView) header.findViewById(R.id.notes);
        img = (ImageView) header.findViewById(R.id.img);
        expandList.addHeaderView(header);
        expandList.setAdapter(adapter);
    }

    private void getData() {
        // State 3 is set before every request, including retries from the view holding the retry
        // button.
        mMultiStateView.setViewState(3);
        GetProjectDetialReq req = new GetProjectDetialReq();
        req.id = connectid;
        req.picheight = 282;
        req.picwidth = 750;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }

    /**
     * Null until a successful non-empty response; initShare refuses to share while it is null.
     */
    GetProjectDetialRsp projectDetialRsp;

    void initShare() {
        if (projectDetialRsp == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            // The share title, text, image and link all come from the stored topic, and its
            // projectid is passed to the dialog.
            ShareNewsDialog shareDlalog = new ShareNewsDialog(ProjectDetialActivity.this,
                    ShareData.initShareData(this,projectDetialRsp.projectname,projectDetialRsp.notes,projectDetialRsp.projectimage,projectDetialRsp.shareurl),
                    projectDetialRsp.projectid, ShareType.TYPE_NEWS);
            if (!shareDlalog.isShowing()) shareDlalog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so share flows started from the dialog
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes this screen first, and a scheme launch then opens
        // MainActivity so the user lands in the app instead of leaving it.
        if (isFromScheme) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetProjectDetialRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetProjectDetialRsp> response) {
            // Only the first element is used; a failed state or an empty list shows view state 2
            // instead.
            if (response.state > 0 && response.data.size() > 0) {
                projectDetialRsp = response.data.get(0);
                mMultiStateView.setViewState(0);
                GlideTools.Glide(ProjectDetialActivity.this, response.data.get(0).projectimage, img, R.drawable.banner_default);
                title.setText(response.data.get(0).projectname);
                // Visibility depends on the raw notes, but the header text is set either way, with
                // a fixed prefix.
                if (TextUtils.isEmpty(response.data.get(0).notes))
                    notes.setVisibility(View.GONE);
                else
                    notes.setVisibility(View.VISIBLE);
                notes.setText(Html.fromHtml("<font color='#ee0c00'><B>导读：</B></font>" + response.data.get(0).notes));
                gridAdapter.notifyData(response.data.get(0).column);
                adapter.notifyData(response.data.get(0).column);
                // Groups exist only after the adapter gets the columns, so expansion must follow
                // notifyData, and it runs again on every successful load.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    expandList.expandGroup(i);
                }
            } else {
                mMultiStateView.setViewState(2);
            }
        }
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network error shows view state 1, whose retry button calls getData again.
            mMultiStateView.setViewState(1);
        }
    }
}
