/*
 * Converts objects to and from JSON with one shared ObjectMapper. Write failures become an
 * unchecked IllegalArgumentException, while read failures reach the caller as IOException.
 */
package com.valvotor.itc.util.json;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonHelper {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static String toJsonString(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static <T> T toObject(String json, Class<T> clazz) throws IOException {
		return mapper.readValue(json, clazz);
	}
}
