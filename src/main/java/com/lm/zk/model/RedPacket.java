/*
 * Serializable record of fifteen values, two ints and thirteen strings, each with a plain getter
 * and setter. Only getPopNum alters its value on read, by appending "人"; every other getter
 * returns the field as stored. Info extends this class and overrides every accessor so that it
 * works on its own fields instead.
 */
package com.lm.zk.model;

import java.io.Serializable;

public class RedPacket implements Serializable {

	/**
	 * code and view read as 0 until set, while the strings below read as null.
	 */
	private int code, view;

	/**
	 * All thirteen strings are kept as text, including price, date, tel, salary and popNum, so no
	 * parsing or validation happens here.
	 */
	private String title, price, cycle, intro, company, address, // 公司地址
			type, desc, date, tel, popNum, dateNote, salary;

	public String getAddress() {
		return address;
	}

	public int getCode() {
		return code;
	}

	public String getCompany() {
		return company;
	}

	public String getCycle() {
		return cycle;
	}

	public String getDate() {
		return date;
	}

	public String getDateNote() {
		return dateNote;
	}

	public String getDesc() {
		return desc;
	}

	public String getIntro() {
		return intro;
	}

	public String getPopNum() {
		// Concatenation turns an unset count into "null人"; a stored "30" reads as "30人".
		return popNum+"人";
	}

	public String getPrice() {
		return price;
	}

	public String getSalary() {
		return salary;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public int getView() {
		return view;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateNote(String dateNote) {
		this.dateNote = dateNote;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPopNum(String popNum) {
		this.popNum = popNum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setView(int view) {
		this.view = view;
	}

}
