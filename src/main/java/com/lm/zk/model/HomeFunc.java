/*
 * Holds a Drawable icon with name and description strings, as public fields assigned in the
 * constructor.
 */
package com.lm.zk.model;

import android.graphics.drawable.Drawable;

public class HomeFunc {

	public Drawable icon;//图标
	public String name,desc;//名称和描述
	
	public HomeFunc(Drawable icon,String name,String desc){
		this.icon = icon;
		this.name = name;
		this.desc = desc;
	}
	
	
}
