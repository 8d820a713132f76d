package com.applovin.mediation;

/** Stand-in for an AppLovin MAX error; the code reads nothing from it. */
public class MaxError {
}
