package com.kproduce.weight.util;

/**
 * This type declares no constants, so no value of it can exist.
 */
enum NoteUtils$Delta {
    ;
}
