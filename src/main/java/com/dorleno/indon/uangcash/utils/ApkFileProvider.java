package com.dorleno.indon.uangcash.utils;

import android.support.v4.content.FileProvider;

/**
 * The second FileProvider (one authority each): serves "com.dompetkredit.danarupiah.kredit.uangcepat.fileprovider"
 * for downloaded APKs and the KTP photos.
 */
public class ApkFileProvider extends FileProvider {
}
