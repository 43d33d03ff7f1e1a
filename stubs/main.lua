-- Example main.lua for the start: what the game's Lua does with the ad functions.
googleCall.adsInit()
googleCall.ads("banner", true)
googleCall.ads("banner", false)
googleCall.ads("smartwall")
googleCall.ads("moreapps")
