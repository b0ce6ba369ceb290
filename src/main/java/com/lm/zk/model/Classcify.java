/*
 * Bundles a Drawable icon with name and description strings, all public and assigned once by the
 * constructor.
 */
package com.lm.zk.model;

import android.graphics.drawable.Drawable;

public class Classcify {
	public Drawable icon;
	public String name,desc;
	
	public Classcify(Drawable icon,String name,String desc){
		this.icon = icon;
		this.name = name;
		this.desc = desc;		
	}
}
