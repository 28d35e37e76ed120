/* Stand-in for the cocos2d-x game's native library "hellocpp", which this project doesn't hold:
   an empty library, so that HelloCpp1's System.loadLibrary("hellocpp") finds it. */
