package com.velvovex;

public final class R {
}
