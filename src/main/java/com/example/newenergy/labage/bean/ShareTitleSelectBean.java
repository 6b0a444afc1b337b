package com.example.newenergy.labage.bean;

/**
 * Which of the three share titles is chosen; exactly one is meant to be true.
 */
public class ShareTitleSelectBean {
    private boolean first;
    private boolean two;
    private boolean three;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isTwo() {
        return two;
    }

    public void setTwo(boolean two) {
        this.two = two;
    }

    public boolean isThree() {
        return three;
    }

    public void setThree(boolean three) {
        this.three = three;
    }
}
