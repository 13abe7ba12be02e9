/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

public interface IVideoCapture {
}