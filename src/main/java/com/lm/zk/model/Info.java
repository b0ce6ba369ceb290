/*
 * Subclass of RedPacket that declares its own private copy of every field and overrides each
 * getter and setter to use that copy. As a result, values set through an Info never reach the
 * superclass fields. Most accessors return the stored value unchanged. getDate appends "发布" to the
 * date, and getPopNum returns the raw count without the "人" suffix that RedPacket adds.
 */
package com.lm.zk.model;

import java.io.Serializable;

public class Info extends RedPacket implements Serializable{
	
	/**
	 * These shadow RedPacket's same-named private fields; serialization writes both sets, but only
	 * these are reachable through Info's accessors.
	 */
	private int code,view;
	private String title, price, cycle, intro, company, address, //公司地址
			type, desc, date, tel, popNum, dateNote, salary;

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getCompany() {
		return company;
	}

	@Override
	public String getCycle() {
		return cycle;
	}

	@Override
	public String getDate() {
		// A null date yields "null发布", since string concatenation turns null into the text null.
		return date+"发布";
	}

	@Override
	public String getDateNote() {
		return dateNote;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public String getIntro() {
		return intro;
	}

	@Override
	public String getPopNum() {
		// Unlike RedPacket.getPopNum, no "人" suffix is added here: a stored "12" comes back as
		// "12".
		return popNum;
	}

	@Override
	public String getPrice() {
		return price;
	}

	@Override
	public String getSalary() {
		return salary;
	}

	@Override
	public String getTel() {
		return tel;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public int getView() {
		return view;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public void setCompany(String company) {
		this.company = company;
	}

	@Override
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	@Override
	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public void setDateNote(String dateNote) {
		this.dateNote = dateNote;
	}

	@Override
	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public void setIntro(String intro) {
		this.intro = intro;
	}

	@Override
	public void setPopNum(String popNum) {
		this.popNum = popNum;
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public void setSalary(String salary) {
		this.salary = salary;
	}

	@Override
	public void setTel(String tel) {
		this.tel = tel;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void setView(int view) {
		this.view = view;
	}


}
