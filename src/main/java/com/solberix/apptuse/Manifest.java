/*
 * Holds two permission name strings as constants inside a nested permission class.
 */
package com.solberix.apptuse;

public final class Manifest {

        public static final class permission {
            public static final String C2D_MESSAGE="com.apptuse.app247261556.permission.C2D_MESSAGE";

			public static final String MAPS_RECEIVE = "com.example.permission.MAPS_RECEIVE";
        }
   
}
