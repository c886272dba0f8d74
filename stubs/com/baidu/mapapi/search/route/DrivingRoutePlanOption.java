/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.route;

import java.util.List;

/**
 * A driving route request: from, to and the nodes passed by in order.
 */
public class DrivingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public List<PlanNode> mWayPoints;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> wayPoints) {
        mWayPoints = wayPoints;
        return this;
    }
}
