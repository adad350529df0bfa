// Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt here): what a callback names.
package com.facebook.ads;

public interface Ad {
}
