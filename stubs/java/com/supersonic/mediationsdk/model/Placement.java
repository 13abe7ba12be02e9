// Stand-in for the Supersonic mediation SDK (ads): not the real SDK. A rewarded-video placement.
package com.supersonic.mediationsdk.model;

public class Placement {
}
