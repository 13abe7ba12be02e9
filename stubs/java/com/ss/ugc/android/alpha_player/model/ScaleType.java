// Stand-in for the alpha-channel video player library (com.ss.ugc.android.alpha_player): not the real library; plain types and the player contract only.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType { ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill, TopFit, BottomFit, LeftFit, RightFit }
