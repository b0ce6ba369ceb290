/*
 * Pairs a note with a picture string. The fields are public, so the getters and setters are only
 * another route to the same values.
 */
package com.lm.zk.model;

public class ViewPicture {

	public String note,picture; 
	
	public ViewPicture(String note, String picture){
		this.note = note;
		this.picture = picture;
	}
	public String getNote() {
		return note;
	}

	public String getPicture() {
		return picture;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

}
