package com.lm.zk.util;

import com.google.gson.Gson;

public class JsonUtils {
	/**
	 * JSON字符串转为实体类
	 * 
	 * @param json
	 *            ：JSON字符串
	 * @param clazz
	 *            :指定类型，JSON字符串转为此类型的实体
	 * @return 反序列化后的实体，json不能合法转为clazz类型的实体，则返回null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		T r = null;
		Gson gson = new Gson();
		try {
			r = gson.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}
}
