package com.velvovex.dranotia.widgets;

public enum TextMode {
    TEXT,
    PERCENT,
    VALUE
}
