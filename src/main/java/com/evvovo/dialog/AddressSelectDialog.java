/*
 * Shows a full-width bottom dialog with three linked pickers for province, city and district,
 * filled from a JSON list in a raw resource. onCreate sizes the window and attaches a listener to
 * each picker, then getArea parses the list, finds the entries matching the names given to the
 * constructor and preselects them. The fields index_One, index_Two and index_Three hold the
 * current choice and are shared by the three listener classes: a change at one level reloads the
 * pickers below it and resets their indexes to 0. Confirm reads the three indexes back into the
 * list and passes the ids and names to the AddressSelectDataListener.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.R;
import com.evvovo.responbean.GetArea;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.ScrollerAddressAreaPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AddressSelectDialog extends Dialog implements View.OnClickListener {

	Context context;

	ArrayList<GetArea> area;

	String province;
	String cityname;
	String district;
	/**
	 * Current selection at each level: index_One indexes area, index_Two indexes that province's
	 * citys, and index_Three indexes that city's areas. Confirm uses them directly, so each must
	 * stay in range for the list its picker shows.
	 */
	private int index_One = 0;
	private int index_Two = 0;
	private int index_Three = 0;
	
	/**
	 * Match positions found by getArea; when a name has no match they stay 0, and the first entry
	 * at that level is preselected.
	 */
	int provincePosition = 0;
	int cityPosition = 0;
	int districtPosition = 0;

	/**
	 * Only endSelect acts in these listeners; the selecting callbacks are left empty.
	 */
	class pickerListener1 implements ScrollerAddressAreaPicker.OnSelectListener {

		@Override
		public void selecting(int id, String text) {
		}

		@Override
		public void endSelect(int id, String text) {
			// A new province reloads the city picker for that province and the district picker for
			// its first city. The indexes below are reset so that confirm never pairs the new
			// province with a city index taken from the old one, which could be past the end of
			// the new province's city list.
			index_One = id;
			mPicker2.setData(area, 1,
					index_One, 0);

			mPicker2.setDefault(0);

			mPicker3.setData(area, 2,
					index_One, 0);
			mPicker3.setDefault(0);

			index_Two = 0;
			index_Three = 0;
		}
	}

	class pickerListener2 implements ScrollerAddressAreaPicker.OnSelectListener {

		@Override
		public void selecting(int id, String text) {
		}

		@Override
		public void endSelect(int id, String text) {
			// A new city reloads only the district picker, starting again at its first entry.
			index_Two = id;

			mPicker3.setData(area, 2,
					index_One, index_Two);
			mPicker3.setDefault(0);
			index_Three = 0;
		}
	}

	class pickerListener3 implements ScrollerAddressAreaPicker.OnSelectListener {

		@Override
		public void selecting(int id, String text) {
		}

		@Override
		public void endSelect(int id, String text) {
			index_Three = id;
		}
	}

	private ScrollerAddressAreaPicker mPicker1, mPicker2, mPicker3;

	/**
	 * province, cityname and district only preselect the pickers in getArea. With no location fix
	 * the province is null and nothing is preselected.
	 */
	public AddressSelectDialog(Context context, AddressSelectDataListener listener,String province,String cityname,String district) {
		this(context, R.style.shareDialog);
		this.context = context;
		this.mMyListener = listener;
		this.province = province;
		this.cityname = cityname;
		this.district = district;
		index_One = 0;
		index_Two = 0;
		index_Three = 0;
	}

	public AddressSelectDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_select_dialog);

		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.alpha = 1f;
		params.gravity = Gravity.BOTTOM;
		params.width = ScreenUtil.getScreenWidth(context);
		win.setAttributes(params);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		findViewById(R.id.cancle).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);

		mPicker1 = (ScrollerAddressAreaPicker) findViewById(R.id.first);
		mPicker2 = (ScrollerAddressAreaPicker) findViewById(R.id.second);
		mPicker3 = (ScrollerAddressAreaPicker) findViewById(R.id.three);
		mPicker1.setOnSelectListener(new pickerListener1());
		mPicker2.setOnSelectListener(new pickerListener2());
		mPicker3.setOnSelectListener(new pickerListener3());
		// If the resource cannot be read, the exception is only printed and area stays null, so
		// the pickers receive no data.
		try {
			getArea();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Names are matched by containment in either direction, so a stored "Guangdong" matches a
	 * given "Guangdong Province" and the reverse also works. The first match wins at each level.
	 * Cities are searched only inside the matched province, and districts only inside the matched
	 * city, so a null or unmatched province leaves all three positions at 0.
	 */
	void getArea() throws IOException{
		area = com.alibaba.fastjson.JSON.parseObject(getJson(R.raw.area), 
				new TypeReference<ArrayList<GetArea>>(){});
		for(int i=0;i<area.size();i++){
			GetArea getarea = area.get(i);
			if(province != null && (getarea.name.contains(province)||province.contains(getarea.name))){
				provincePosition = i;
				ArrayList<GetArea.City> citys = getarea.citys;
				for(int j=0;j<citys.size();j++){
					GetArea.City city = citys.get(j);
					if(cityname != null && (city.name.contains(cityname)||cityname.contains(city.name))){
						cityPosition = j;
						ArrayList<GetArea.City.Area> areas = city.areas;
						for(int k=0;k<areas.size();k++){
							GetArea.City.Area districtArea = areas.get(k);
							if(district != null && (districtArea.name.contains(district)||district.contains(districtArea.name))){
								districtPosition = k;
								break;
							}
						}
						break;
					}
				}
				break;
			}
		}
		index_One = provincePosition;
		index_Two = cityPosition;
		index_Three = districtPosition;
		// Each picker receives the whole list, its level (0, 1 or 2) and the chosen province and
		// city indexes. This is the same call pattern the listeners use when a higher level
		// changes.
		mPicker1.setData(area, 0,
				index_One, 0);
		mPicker1.setDefault(index_One);
		
		mPicker2.setData(area, 1,
				index_One, index_Two);
		mPicker2.setDefault(index_Two);
		
		mPicker3.setData(area, 2,
				index_One, index_Two);
		mPicker3.setDefault(index_Three);
	}
	/**
	 * Reads the raw resource line by line and joins the lines without separators. That is harmless
	 * for JSON, where line breaks are only whitespace. The reader uses the platform default
	 * charset.
	 */
	String getJson(int fileName) throws IOException {
		BufferedReader bf = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(fileName)));
		StringBuffer sb = new StringBuffer();
		String line = null;
		while ((line = bf.readLine()) != null) {
			sb.append(line);
		}
		bf.close();
		return sb.toString();
	}
	/**
	 * Receives the areaid values and names of the chosen province, city and district.
	 */
	public interface AddressSelectDataListener {
		void getData(int provinceid,int cityid,int districtid,String province,String cityname,String district);
	}

	AddressSelectDataListener mMyListener;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle:
			dismiss();
			break;
		case R.id.confirm:
			
			GetArea getarea = area.get(index_One);
			GetArea.City city = getarea.citys.get(index_Two);
			// An index_Three of -1 is treated as having no district: id 0 and an empty name are
			// reported.
			if(index_Three == -1){
				mMyListener.getData(getarea.areaid, city.areaid, 0, getarea.name, city.name, "");
			}else{
				mMyListener.getData(getarea.areaid, city.areaid, city.areas.get(index_Three).areaid, getarea.name, city.name, city.areas.get(index_Three).name);
			}
			dismiss();
			break;
		}
	}

}
