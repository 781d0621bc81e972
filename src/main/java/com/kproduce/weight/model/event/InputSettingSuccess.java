/*
 * Has no fields; its type alone is the whole message.
 */
package com.kproduce.weight.model.event;

public class InputSettingSuccess {
}
