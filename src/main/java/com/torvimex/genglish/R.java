package com.torvimex.genglish;

public final class R {
}
