// Stand-in for GSYVideoPlayer (not served; native ijkplayer): the option builder type (the tree only names it).
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
