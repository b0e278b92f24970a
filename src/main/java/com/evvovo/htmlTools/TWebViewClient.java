/*
 * Drives a WebView whose HTML arrives through setData. Each call builds a CnbetaHtmlParser over
 * the page and starts it, and when a page finishes, the image URLs that parser collected go to a
 * DownloadWebImgTask, followed by the doSomething hook. Link navigation is routed by scheme: tel,
 * sms, mailto, intent and payment-app links go to other activities. Remaining links open in
 * WebActivity when isReopenWindow is set, or are handled inside the WebView otherwise.
 * onPageFinished does nothing until setData has created a parser.
 */
package com.evvovo.htmlTools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvovo.BaseConstant;
import com.evvovo.WebActivity;
import com.evvovo.slidingback.IntentUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TWebViewClient extends WebViewClient{
    Context context;
    WebView webView;
    CnbetaHtmlParser parser;
    /**
     * The two-argument constructor leaves this false.
     */
    boolean isReopenWindow=false;
    public TWebViewClient(Context context,WebView webView) {
        super();
        this.webView=webView;
        this.context=context;
    }

    public TWebViewClient(Context context,WebView webView,boolean isReopenWindow){
        super();
        this.webView=webView;
        this.context=context;
        this.isReopenWindow=isReopenWindow;
    }

    public void setData(String html) {
        // Replaces any earlier parser, so onPageFinished only reads image URLs from the latest
        // setData call.
        parser = new CnbetaHtmlParser(webView, html ,context);
        parser.execute(new Void[]{null});
    }

    public void onPageFinished(WebView view, String url) {
        DownloadWebImgTask task = new DownloadWebImgTask(webView);
        if(parser!=null){
            List<String> list = parser.getImgUrls() ;
            // The array is one slot longer than the list, so toArray fills it in place and sets
            // the slot after the last URL to null. For example, three URLs give a four-element
            // array ending in null.
            String[] array = new String[list.size()+1];
            list.toArray(array) ;
            task.execute(array);
            doSomething();
        }
    }

    // hook for subclasses, called after images start downloading
    public void doSomething(){};

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True tells the WebView not to load the URL itself. Only the fallback branches below
        // change it.
        boolean ret = true;
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Only the final branch uses this: a null result loads the URL into the view, and any
        // other result defers to the default handling.
        WebView.HitTestResult hr = view.getHitTestResult();
        // Matches tel: anywhere in the URL, not just as a prefix, and opens the dialer with it.
        if (url.contains("tel:")) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else if (url.startsWith("sms:")) {//处理短信
            // For example, "sms:12345?body=see you" is decoded and stripped of spaces to
            // "sms:12345?body=seeyou", giving phone "12345" and body "seeyou".
            Pattern p = Pattern.compile("sms:([\\d]*?)\\?body=([\\w\\W]*)");
            String dest = Uri.decode(url).replace(" ", "");
            Matcher m = p.matcher(dest);
            // A URL without a ?body= part does not match and falls back to the default handling.
            if (m.find()) {
                String phone = m.group(1);
                String body = m.group(2);
                Uri u = Uri.parse("smsto:" + phone);
                Intent it = new Intent(Intent.ACTION_VIEW, u);
                it.putExtra("sms_body", body);
                context.startActivity(it);
            } else
                ret = super.shouldOverrideUrlLoading(view, url);
        } else if (url.startsWith("mailto:")) {//处理邮箱
            MailTo mailTo = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
            i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            // Tries the com.android.email package first. If no activity handles it, the catch
            // drops the package and shows a chooser.
            i.setPackage("com.android.email");
            i.setType("text/plain");
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                i.setPackage(null);
                context.startActivity(Intent.createChooser(i, null));
            }
        } else if (url.startsWith("intent:")) {//处理app
            try {
                // Clearing the component and selector leaves only implicit, browsable matching for
                // the parsed intent. Parse errors and missing handlers are only printed.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")){
            try {
                // If starting the activity throws, a dialog offers to open the download page in a
                // browser or to cancel.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
            }
        } else if(isReopenWindow){
            // The URL goes to WebActivity under BaseConstant.WEBURL, and ret stays true, so this
            // view does not navigate.
            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtra(BaseConstant.WEBURL,url);
            IntentUtils.getInstance().startActivity(context,intent);
        } else {
			if (hr == null) {
				view.loadUrl(url);
			} else{
				ret = super.shouldOverrideUrlLoading(view, url);
			}
		}
        return ret;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }


}
