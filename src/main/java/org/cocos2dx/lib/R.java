package org.cocos2dx.lib;

public final class R {
    private R() {
        super();

    }

    public static final class string {
        public static final int done = 2131361811;
        public static final int go = 2131361812;
        public static final int next = 2131361819;
        public static final int search = 2131361827;
        public static final int send = 2131361828;

        private string() {
        	super();
        }
    }

}
