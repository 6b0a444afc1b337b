package com.example.newenergy.base;

/**
 * A refused answer: its status and the server's message, which is what the user sees.
 */
public class ResultException extends RuntimeException {
    private final String status;

    public ResultException(String status, String msg) {
        super(msg);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
