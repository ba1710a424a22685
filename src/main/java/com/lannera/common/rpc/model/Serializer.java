package com.lannera.common.rpc.model;

/**
 * Turns the call's parameters into the request body.
 */
public interface Serializer {
	public Object packet();
}
