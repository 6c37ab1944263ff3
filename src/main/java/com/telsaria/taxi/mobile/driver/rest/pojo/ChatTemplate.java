/*
 * A named piece of preset chat text.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

public class ChatTemplate {
    public String name;
    public String text;
}
