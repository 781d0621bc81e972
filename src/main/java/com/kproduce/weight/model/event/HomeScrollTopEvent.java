/*
 * A fieldless marker type; only its class identity carries meaning.
 */
package com.kproduce.weight.model.event;

public class HomeScrollTopEvent {}
