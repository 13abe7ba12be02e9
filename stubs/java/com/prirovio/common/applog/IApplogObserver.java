// Stand-in for the TTSDK common library: not the real SDK; observer type handed to IAppLogEngine.addDataObserver.
package com.prirovio.common.applog;

public interface IApplogObserver {
}
