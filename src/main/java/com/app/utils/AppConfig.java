package com.app.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state shared across the process. Serializable has no effect on static fields.
 * Nothing here is volatile or synchronized, so cross-thread reads rely on ordering provided
 * elsewhere.
 */
public abstract class AppConfig implements Serializable {
    public static String strA;
    public static boolean flagA0;
    public static String[] strsA1;
    public static String strB;
    public static boolean flagB0;
    public static String strB1;
    public static String strC;
    public static int numC0;
    public static String strC1;
    public static String strD;
    public static String strD0;
    public static String strD1 = "P";
    public static String strE;
    public static String strE0;
    public static String strF;
    public static String strF0;
    public static List listF1;
    public static String strG;
    public static String strG0 = "";
    public static List listG1;
    public static String strH;
    public static String strH0 = "";
    public static String strI;
    public static String strI0 = "";
    public static String strJ;
    public static String strJ0 = "";
    public static String strK;
    public static String strK0 = "";
    public static String strL;
    public static ArrayList listL0;
    public static String strM;
    public static ArrayList listM0;
    public static String strN;
    public static boolean flagN0 = true;
    public static String strO;
    public static int numO0;
    public static String strP;
    public static int numP0;
    public static String strQ;
    public static ArrayList listQ0;
    public static String strR;
    public static String[] strsR0;
    public static String[] strsS0;
    public static String[] strsT0;
    /**
     * Used by postJson for both the connect timeout and the read timeout. With 5000, connecting
     * may wait up to 5 s and each blocking read may wait another 5 s.
     */
    public static int timeoutMillis = 5000;
    public static String[] strsU0;
    public static long longV;
    public static String[] strsV0;
    public static long longW;
    public static String[] strsW0;
    public static double doubleX;
    public static String[] strsX0;
    public static double doubleY;
    public static String[] strsY0;
    public static String strZ;
    public static String[] strsZ0;
    public static boolean flagA;
    public static String[] arrayA1;
    public static boolean flagB;
    public static String[] arrayB1;
    public static boolean flagC;
    public static String[] arrayC1;
    /**
     * Set true by InitCompleteListener when MobileAds.initialize() completes. Nothing shown here
     * resets it.
     */
    public static boolean flagD;
    public static String[] arrayD1;
    /**
     * Set true by ConsentFormDismissListener when consent allows ad requests, just before SDK
     * initialization is attempted.
     */
    public static boolean flagE;
    public static String[] arrayE1;
    public static String textF;
    public static String[] arrayF1;
    public static boolean flagG = true;
    public static String[] arrayG1;
    public static int valueH;
    public static ArrayList itemsH1;
    public static int valueI;
    public static ArrayList itemsI1;
    public static int valueJ;
    public static ArrayList itemsJ1;
    public static int valueK = 6;
    public static ArrayList itemsK1;
    public static int valueL = 2;
    public static String[] arrayL1;
    public static InterstitialAd interstitialAd;
    public static String[] arrayM1;
    public static RewardedAd rewardedAd;
    public static int valueN0;
    public static String[] arrayN1;
    public static String serverUrl = "https://primary.example";
    public static int valueO0 = 21;
    public static String[] arrayO1;
    public static String apiUrl = "https://primary.example";
    public static int valueP0;
    public static String[] arrayP1;
    public static String altServerUrl = "https://secondary.example";
    public static String textQ0;
    public static String[] arrayQ1;
    public static String textR = "J";
    public static String textR0;
    public static String[] arrayR1;
    public static String textS;
    public static boolean flagS0;
    public static String[] arrayS1;
    public static String textT;
    public static boolean flagT0;
    public static String[] arrayT1;
    public static String textU;
    public static boolean flagU0;
    public static String[] arrayU1;
    public static String textV;
    public static boolean flagV0;
    public static String[] arrayV1;
    public static String textW;
    public static boolean flagW0;
    public static String[] arrayW1;
    public static String textX;
    public static boolean flagX0;
    public static String[] arrayX1;
    public static String textY;
    public static int valueY0;
    public static String[] arrayY1;
    public static String textZ;
    public static boolean flagZ0;
    public static String[] arrayZ1;
    /**
     * These references are final, but the lists are raw, mutable and unsynchronized, and all
     * callers share them.
     */
    public static final ArrayList listE1 = new ArrayList();
    public static final ArrayList listH1 = new ArrayList();
    public static final ArrayList listI1 = new ArrayList();
    public static String strJ1 = "";
    public static String strK1 = "";
    public static boolean flagL1 = false;

}
