// Stand-in for the TTNet network library (com.bytedance.retrofit2.ttnet): not the real library;
// only the type the app names.
package com.bytedance.retrofit2.ttnet;

public interface ExceptionReportable {
}
