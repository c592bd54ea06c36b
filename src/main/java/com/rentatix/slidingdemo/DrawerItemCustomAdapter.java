/*
 * Backs a list of drawer rows from two parallel arrays. Position i shows slider_names[i] with the
 * drawable slider_icons[i], and the row count comes from the names array alone.
 */
package com.rentatix.slidingdemo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentatix.tsbie.main.R;

public class DrawerItemCustomAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public String[] slider_names;
	public int[] slider_icons;
	public Activity context;

	/**
	 * slider_icons must be at least as long as slider_names, or getView will throw
	 * ArrayIndexOutOfBoundsException for the extra positions.
	 */
	public DrawerItemCustomAdapter(Activity context, String[] slider_names, int[] slider_icons) {

		this.context = context;
		this.slider_names = slider_names;
		this.slider_icons = slider_icons;
		this.inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return slider_names.length;
	}

	/**
	 * No item object or stable id is offered, so a click handler has to index the arrays by
	 * position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	
	/**
	 * A fresh row is inflated on every call and convertView is not reused. The holder is set as
	 * the tag and read straight back, so each row is filled from the views it was just built with.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();

		View rowView;
		rowView = inflater.inflate(R.layout.listview_item_row, null);

		// Locate the views in listview_item_row.xml
		holder.slider_names = (TextView) rowView.findViewById(R.id.slider_tittle);

		holder.logo = (ImageView) rowView.findViewById(R.id.slider_icon);

		rowView.setTag(holder);
		ViewHolder holders = (ViewHolder) rowView.getTag();
		holders.slider_names.setText(slider_names[position]);
		holders.logo.setImageResource(slider_icons[position]);

		return rowView;
	}

	public static class ViewHolder {
		TextView slider_names;
		ImageView logo;
	}
}
