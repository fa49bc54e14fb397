/*
 * Country, known by name only.
 */
package com.belvinex.jiaoyou.model;

/**
 * A country.
 */
public class CountryModel {
    public String name;
}
