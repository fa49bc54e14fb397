/*
 * Plain holder for the status number returned when an order is checked.
 */
package com.belvinex.jiaoyou.model;

/**
 * State of an order: orderStatus 1 = paid.
 */
public class PayQueryModel {
    public int orderStatus;
}
