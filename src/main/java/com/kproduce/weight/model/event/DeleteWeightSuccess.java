/*
 * An empty class whose type alone is the signal; it carries no data.
 */
package com.kproduce.weight.model.event;

public class DeleteWeightSuccess {
}
