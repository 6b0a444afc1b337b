/*
 * Replacement for the CityPicker library's City model (com.xuexiang.citypicker), which no registry
 * serves: ApiService only names it as the type of a list it returns, so it has no members.
 */
package com.xuexiang.citypicker.model;

public class City {
}
