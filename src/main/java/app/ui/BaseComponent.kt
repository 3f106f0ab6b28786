package app.ui

import eb.j2_2
import eb.x0_2

abstract class BaseComponent : j2_2(), x0_2
