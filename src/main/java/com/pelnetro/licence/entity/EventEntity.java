package com.pelnetro.licence.entity;

/**
 * EventBus message: code names the event, data is its payload.
 */
public class EventEntity<T> {
    public String code;
    public T data;

    public EventEntity() {
    }

    public EventEntity(String code) {
        this.code = code;
    }

    public EventEntity(String code, T data) {
        this.code = code;
        this.data = data;
    }
}
