// Stand-in for the Aliyun short-video SDK's JSONSupportImpl (library not served here): the JSON helper handed to the
// media loader; the stand-in loader reads the MediaStore directly and needs none of it.
package com.aliyun.jasonparse;

public class JSONSupportImpl {
}
