package com.mz.djt.bean;

import java.io.Serializable;

//点位标注
public class PointBean implements Serializable {
}
