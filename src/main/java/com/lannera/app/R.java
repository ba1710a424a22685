package com.lannera.app;

public final class R {
}
