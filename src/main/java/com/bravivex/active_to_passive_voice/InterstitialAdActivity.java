/*
 * Empty class; MainActivity takes its simple name as its log tag.
 */
package com.bravivex.active_to_passive_voice;

public class InterstitialAdActivity {

}
