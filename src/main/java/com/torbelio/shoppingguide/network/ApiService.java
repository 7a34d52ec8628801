package com.torbelio.shoppingguide.network;

/**
 * The shop's API: every call is a GET with its route in the parameter "r".
 */
public interface ApiService {
}
