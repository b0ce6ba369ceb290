/*
 * Wraps a public list of RedPacket entries, which can be filled through setList or assigned
 * directly.
 */
package com.lm.zk.model;

import java.util.ArrayList;

public class InfoList {
	public ArrayList<RedPacket> list;

	public void setList(ArrayList<RedPacket> list) {
		this.list = list;
	}
	
}
