// Stand-in for the Audience Network SDK, which is not served here: only declared as a type.
package com.facebook.ads;

public class AdChoicesView {
}
