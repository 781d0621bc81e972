/*
 * Carries no fields; receivers can react only to its type.
 */
package com.kproduce.weight.model.event;

public class DownloadSuccess {
}
