/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.EVRAREX.web_service.model;

public class GetTPINResponseBean {
}
