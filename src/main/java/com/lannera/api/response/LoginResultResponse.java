/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lannera.api.response;

public class LoginResultResponse {
}
