// Stand-in for the CrackShot weapon plug-in, not the real one: only what ZoomPlusPlus and the stand-in server call.
package com.shampaggon.crackshot;

public class CSUtility {
}
