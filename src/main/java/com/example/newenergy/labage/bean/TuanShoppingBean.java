package com.example.newenergy.labage.bean;

public class TuanShoppingBean {
}
