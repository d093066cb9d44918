/*
 * Part of the backend stand-in (see StubServer): the checks the plot (drawing) page makes when a
 * parcel is finished.
 */
package com.garralin.stub;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class PlotHandlers {

    private PlotHandlers() {
    }

    static void register(StubServer server) {
        server.route("/taskManager/checkXzqdmByLocation.action", PlotHandlers::checkXzqdmByLocation);
    }

    /**
     * GET ?bizId, lon, lat → data {xzqdm, xzqmc}: the deepest region around the point when it lies
     * in one of the user's work areas of the task (none registered, as for the patrol task issued by
     * grid: in the user's own region); otherwise data null.
     */
    private static void checkXzqdmByLocation(StubServer.Exchange ex) throws Exception {
        StubState.User user = SecurityHandlers.requireUser(ex);
        TaskHandlers.Task task = user == null ? null : TaskHandlers.requireTask(ex);
        if (task == null) {
            return;
        }
        StubState.Region region = RegionHandlers.smallestAround(ex.state(),
                Double.parseDouble(ex.param("lon")), Double.parseDouble(ex.param("lat")), 0);
        java.util.Set<String> areas = TaskHandlers.workAreasOf(ex.state(), task, user);
        if (areas.isEmpty()) {
            areas.add(user.regionCode);
        }
        for (StubState.Region r = region; r != null; r = ex.state().region(r.pcode)) {
            if (areas.contains(r.code)) {
                JsonObject data = new JsonObject();
                data.addProperty("xzqdm", region.code);
                data.addProperty("xzqmc", region.name);
                ex.json(StubServer.ok("OK", "", data));
                return;
            }
        }
        ex.json(StubServer.ok("OK", "该位置不在任务作业区内", JsonNull.INSTANCE));
    }
}
